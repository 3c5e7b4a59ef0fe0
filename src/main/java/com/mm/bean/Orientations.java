/*
 * Declares a type with no fields or methods.
 */
package com.mm.bean;

public class Orientations {
}

/*
 * Declares an empty type with no fields or methods.
 */
package com.mm.bean;

public class Likes {

}

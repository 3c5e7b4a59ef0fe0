// Stand-in for the analytics SDK's one-method transforming interface (the SDK is not served by any registry).
package unnamed;

interface Transformer {
    Object transform(Object item);
}

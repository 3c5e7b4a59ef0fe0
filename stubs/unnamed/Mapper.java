// Stand-in for the analytics SDK's one-method mapping interface (the SDK is not served by any registry).
package unnamed;

interface Mapper {
    Object map(Object item);
}

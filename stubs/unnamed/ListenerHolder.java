// Stand-in for the analytics SDK's listener holder (the SDK is not served by any registry).
package unnamed;

final class ListenerHolder {
    volatile Object listener;

    ListenerHolder(Object listener) {
        this.listener = listener;
    }
}

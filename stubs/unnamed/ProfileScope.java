// Stand-in for the analytics SDK's profile attribute scope (the SDK is not served by any registry).
package unnamed;

public enum ProfileScope {
    APPLICATION
}

// Stand-in for Play Services' Api descriptor (library, not served).
package api;

public final class ApiDescriptor {
}

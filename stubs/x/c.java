// Stand-in for CameraX's Config.Option under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package x;

public class c {
}

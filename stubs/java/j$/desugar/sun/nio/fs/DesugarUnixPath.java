// Stand-in for the desugaring runtime's DesugarUnixPath (outside code that no registry serves):
// only the file-name filter that DesugarUnixPath$1 calls.
package j$.desugar.sun.nio.fs;

public final class DesugarUnixPath {
    private DesugarUnixPath() {}

    /** Keeps the non-empty names of a path split on '/'. */
    public static boolean _lambda$getFileNames$0(String name) {
        return !name.isEmpty();
    }
}

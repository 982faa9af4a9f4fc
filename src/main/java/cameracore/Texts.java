package cameracore;

/** Appends two parts and gives the text. */
public final class Texts {
    private Texts() {}

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        // Appends to the caller's builder, so its earlier contents lead the result.
        return builder.append(first).append(second).toString();
    }
}

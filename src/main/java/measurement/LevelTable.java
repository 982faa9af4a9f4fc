package measurement;

/**
 * Maps a level ordinal (verbose, debug, info, warning, error) to its log channel group:
 * 1 debug, 2 error, 3 warning, 4 verbose, 5 info.
 */
public final class LevelTable {
    /**
     * Example: info has ordinal 2 and maps to 5, the info group.
     */
    public static final int[] levelIndex = {4, 1, 5, 3, 2};
}

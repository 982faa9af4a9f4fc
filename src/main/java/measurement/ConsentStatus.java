package measurement;

/** Where a consent setting came from; code is its one-character form. */
public enum ConsentStatus {
    /**
     * Codes follow declaration order: UNSET is '0', up to TCF at '4'.
     */
    UNSET('0'), API('1'), MANIFEST('2'), INITIALIZATION('3'), TCF('4');

    public final char code;

    ConsentStatus(char code) {
        this.code = code;
    }
}

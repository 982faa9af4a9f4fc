package A1;

/** Kind 25: takes the reply of a create message that needs no answer. */
public final class b_2 {
    public final int kind;
    public Object reply;

    public b_2(int kind) {
        this.kind = kind;
    }

    public void accept(Object reply) {
        this.reply = reply;
    }
}

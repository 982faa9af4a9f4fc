package responses;

/** Where a response comes from: its result, as a task. */
public class Source {
    public final Response response;

    public Source(Response response) {
        this.response = response;
    }
}

package I;

/** A future of a value that runs listeners once it is settled. */
public interface ListenableValueFuture extends listenable.ListenableFuture {
}

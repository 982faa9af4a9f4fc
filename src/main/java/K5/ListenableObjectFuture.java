package K5;

import com.google.common.util.concurrent.ListenableFuture;

/** A future that runs listeners once it is done. */
public interface ListenableObjectFuture extends ListenableFuture<Object> {
}

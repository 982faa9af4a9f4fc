/*
 * Callback that receives either a computed result or the failure that prevented it.
 */
package app.tasks;

public interface ResultCallback<T> {

  void onSuccess(T result);


  void onFailure(Throwable t);
}

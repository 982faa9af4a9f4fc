/*
 * Declares the two calls made on the bound measurement service; each can throw RemoteException
 * across the binder.
 */
package measurement;

import android.os.RemoteException;

/** The bound measurement service. */
public interface MeasurementService {

    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    String getAppInstanceId(AppInfo appInfo) throws RemoteException;
}

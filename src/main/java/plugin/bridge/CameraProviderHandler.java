/*
 * Serves one camera-provider message per instance: the variant chosen at construction decides
 * whether to obtain the process camera provider asynchronously or to ask the host for an instance,
 * a session bind, an unbind, a surface update or a release. Each synchronous branch unpacks
 * positional arguments from an ArrayList message, turns each Number into a nullable Long, calls
 * the shared CameraHost and answers through the reply with a one-element list, or with the error
 * list built from any Throwable. The asynchronous branch shares a lazily created future held in
 * the ProviderSingleton and answers later on the main executor through a Consumer.
 */
package plugin.bridge;

import android.content.Context;

import com.google.android.gms.internal.measurement.R1_2;

import adapters.FutureUtils;
import app.runner.DispatchTask;
import compat.ExecutorCompat;
import completer.ProviderFuture;
import core.ContextHolder;
import core.ProviderAdapter;
import direct.Schedulers;
import executors.Scheduler;
import functions.Mapper;
import futures.FutureResult;
import futures.FutureTransforms;
import hosts.CameraHost;
import initializers.ProviderInitializer;
import lifecycle.ProviderSingleton;
import providers.ProviderFactory;

import java.util.ArrayList;
import java.util.List;

public final class CameraProviderHandler implements channel.MessageHandler {
    // Selects which message this handler serves.
    public final int variant;
    /**
     * Host that every branch calls; branch 0 also reads its context, which must be set before that
     * message arrives.
     */
    public final CameraHost host;

    public CameraProviderHandler(CameraHost host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    @Override
    public final void handle(Object message, R1_2 reply) {
        ArrayList list;
        // Starts as null in every branch; branch 1 and the default branch overwrite it with the
        // parsed id, while branch 3 reads it without assigning it, so there it still holds null.
        Long token = null;
        Object host = this.host;
        switch (this.variant) {
            case 0: {
                // This list is handed to the consumer and not filled here; the reply is sent
                // later, once the provider future settles.
                list = new ArrayList();
                Consumer consumer = new Consumer(list, reply, 7);
                Context context = ((CameraHost) host).context;
                // Thrown before any future is built and outside any try block, so this failure
                // reaches the caller of handle rather than becoming an error reply.
                if (context == null) {
                    throw new IllegalStateException("Context must be set to get ProcessCameraProvider instance.");
                }
                ProviderSingleton instance = ProviderSingleton.instance;
                ProviderFuture future;
                // Holding the singleton's lock makes the check and the store one step, so
                // concurrent first calls share a single initialization future instead of each
                // starting their own.
                synchronized (instance.lock) {
                    future = instance.future;
                    if (future == null) {
                        ContextHolder holder = new ContextHolder(context);
                        future = FutureUtils.fromCallback(new ProviderInitializer(instance, 18, holder));
                        instance.future = future;
                    }
                }
                // Each call still maps the shared future through a fresh factory bound to this
                // call's context, and the mapping runs on a background scheduler rather than the
                // caller's thread.
                ProviderFactory factory = new ProviderFactory(context, 1);
                Mapper function = factory::create;
                Scheduler executor = Schedulers.background();
                FutureResult future2 = FutureTransforms.transform(future, new ProviderAdapter(function, 11), executor);
                // The listener runs on the main executor of the host's context, so the consumer's
                // reply is delivered there whichever thread completed the future.
                future2.addListener(new DispatchTask((CameraHost) host, future2, consumer, 3), ExecutorCompat.mainExecutor(((CameraHost) host).context));
                return;
            }
            case 1: {
                list = new ArrayList();
                // A null element stays null instead of failing; any other Number is converted with
                // longValue, so an Integer 5 becomes the Long 5.
                Number number = (Number) ((ArrayList) message).get(0);
                try {
                    if (number == null) {
                        token = null;
                    } else {
                        token = number.longValue();
                    }
                    Object instance = ((CameraHost) host).getInstance(token);
                    list.add(0, instance);
                } catch (Throwable e) {
                    // Any Throwable from conversion or from the host, including a
                    // ClassCastException or NullPointerException, becomes the error list, so a
                    // reply is still sent for this message.
                    list = errors.ErrorUtils.toErrorList(e);
                }
                reply.i(list);
                break;
            }
            case 2: {
                list = new ArrayList();
                ArrayList args = (ArrayList) message;
                Number first = (Number) args.get(0);
                Number second = (Number) args.get(1);
                List surfaces = (List) args.get(2);
                try {
                    Long firstId;
                    if (first == null) {
                        firstId = null;
                    } else {
                        firstId = first.longValue();
                    }
                    Long secondId;
                    if (second == null) {
                        secondId = null;
                    } else {
                        secondId = second.longValue();
                    }
                    // The surface list is passed through exactly as it arrived in the third
                    // position, after the two converted ids.
                    Object session = ((CameraHost) host).bindSession(firstId, secondId, surfaces);
                    list.add(0, session);
                } catch (Throwable e) {
                    list = errors.ErrorUtils.toErrorList(e);
                }
                reply.i(list);
                break;
            }
            case 3: {
                list = new ArrayList();
                ArrayList args = (ArrayList) message;
                Number first = (Number) args.get(0);
                Number second = (Number) args.get(1);
                try {
                    Long firstId;
                    if (first == null) {
                        firstId = null;
                    } else {
                        firstId = first.longValue();
                    }
                    Long secondId;
                    if (second == null) {
                        // token has not been assigned in this branch, so a missing second argument
                        // is passed on to unbindSession as null.
                        secondId = token;
                    } else {
                        secondId = second.longValue();
                    }
                    Object unbound = ((CameraHost) host).unbindSession(firstId, secondId);
                    list.add(0, unbound);
                } catch (Throwable e) {
                    list = errors.ErrorUtils.toErrorList(e);
                }
                reply.i(list);
                break;
            }
            case 4: {
                list = new ArrayList();
                ArrayList args = (ArrayList) message;
                Number number = (Number) args.get(0);
                List surfaces = (List) args.get(1);
                try {
                    Long id;
                    if (number == null) {
                        id = null;
                    } else {
                        id = number.longValue();
                    }
                    ((CameraHost) host).setSurface(id, surfaces);
                    // setSurface returns nothing, so success is signalled by a list holding a
                    // single null.
                    list.add(0, null);
                } catch (Throwable e) {
                    list = errors.ErrorUtils.toErrorList(e);
                }
                reply.i(list);
                break;
            }
            default: {
                list = new ArrayList();
                Number number = (Number) ((ArrayList) message).get(0);
                try {
                    if (number == null) {
                        token = null;
                    } else {
                        token = number.longValue();
                    }
                    ((CameraHost) host).release(token);
                    // As in branch 4, success is a list holding one null; the parsed id, which may
                    // be null, went straight to release.
                    list.add(0, null);
                } catch (Throwable err) {
                    list = errors.ErrorUtils.toErrorList(err);
                }

                reply.i(list);
            }
        }
    }
}

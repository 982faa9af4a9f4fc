/*
 * Serves camera preview-surface messages, one kind per instance as picked by the variant.
 * Arguments arrive as positional entries of an ArrayList; each Number becomes a nullable Long
 * before the owner, or a CameraInstance looked up through the owner, is called. Branch 1 creates a
 * SurfaceProducer through the Flutter renderer and stores it on the owner; branch 2 and the
 * default branch read that stored producer back and fail with IllegalStateException until branch 1
 * has run. Every branch answers through the reply with a one-element list, or with the error list
 * built from any Throwable.
 */
package plugin.bridge;

import com.google.android.gms.internal.measurement.R1_2;
import com.google.firebase.messaging.t_2;

import channel.SurfaceCallback;
import core.CameraInstance;

import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.view.TextureRegistry.SurfaceProducer;

import java.util.ArrayList;
import java.util.Objects;

public final class CameraSurfaceHandler implements channel.MessageHandler {
    // Selects which message this handler serves.
    public final int variant;
    /**
     * Shared state across branches: branch 1 stores the producer on it, and branch 2 and the
     * default branch, served by other instances holding the same owner, read it back.
     */
    public final t_2 owner;

    public CameraSurfaceHandler(t_2 owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void handle(Object message, R1_2 reply) {
        t_2 owner = this.owner;
        ArrayList result;
        switch (this.variant) {
            case 0: {
                result = new ArrayList();
                ArrayList args = (ArrayList) message;
                Number first = (Number) args.get(0);
                Number second = (Number) args.get(1);
                Number third = (Number) args.get(2);

                try {
                    Long firstValue;
                    // A null Number stays a null Long; any other Number goes through longValue, so
                    // 3.0 becomes 3.
                    if (first == null) {
                        firstValue = null;
                    } else {
                        firstValue = first.longValue();
                    }

                    Long secondValue;
                    if (second == null) {
                        secondValue = null;
                    } else {
                        secondValue = second.longValue();
                    }

                    Long thirdValue;
                    if (third == null) {
                        thirdValue = null;
                    } else {
                        thirdValue = third.longValue();
                    }

                    owner.z(firstValue, secondValue, thirdValue);
                    result.add(0, null);
                } catch (Throwable e) {
                    // Any Throwable raised while converting or calling is turned into an error
                    // list, so the reply below is sent once on every path through the try.
                    result = errors.ErrorUtils.toErrorList(e);
                }

                reply.i(result);
                break;
            }
            case 1: {
                result = new ArrayList();
                Number number = (Number) ((ArrayList) message).get(0);

                try {
                    Long id;
                    if (number == null) {
                        id = null;
                    } else {
                        id = number.longValue();
                    }

                    // The lookup result is cast to CameraInstance; an id with no match yields
                    // null, which the next line turns into a NullPointerException reported as an
                    // error reply.
                    CameraInstance instance = (CameraInstance) ((Holder) owner.c).find(id);
                    Objects.requireNonNull(instance);
                    FlutterRenderer renderer = (FlutterRenderer) owner.d;
                    // The new producer is stored on the owner before the listener is attached, so
                    // the SurfaceCallback and the later release and crop queries all work with the
                    // same producer.
                    SurfaceProducer producer = (SurfaceProducer) (owner.e = renderer.c(1));
                    instance.setListener(new SurfaceCallback(23, owner, producer, false));
                    // The reply carries the producer's id rather than the producer itself, read
                    // back from the stored value.
                    result.add(0, ((SurfaceProducer) owner.e).id());
                } catch (Throwable e) {
                    result = errors.ErrorUtils.toErrorList(e);
                }

                reply.i(result);
                break;
            }
            case 2: {
                result = new ArrayList();

                try {
                    SurfaceProducer producer = (SurfaceProducer) owner.e;
                    // Rejects a release before branch 1 has created a producer; the exception is
                    // caught below and sent as an error reply.
                    if (producer == null) {
                        throw new IllegalStateException("releaseFlutterSurfaceTexture() cannot be called if the flutterSurfaceProducer for the camera preview has not yet been initialized.");
                    }

                    producer.release();
                    result.add(0, null);
                } catch (Throwable e) {
                    result = errors.ErrorUtils.toErrorList(e);
                }

                reply.i(result);
                break;
            }
            case 3: {
                result = new ArrayList();
                Number number = (Number) ((ArrayList) message).get(0);

                try {
                    Long id;
                    if (number == null) {
                        id = null;
                    } else {
                        id = number.longValue();
                    }

                    // Whatever the owner returns for the parsed id becomes the single reply
                    // element.
                    result.add(0, owner.D(id));
                } catch (Throwable e) {
                    result = errors.ErrorUtils.toErrorList(e);
                }

                reply.i(result);
                break;
            }
            case 4: {
                result = new ArrayList();
                ArrayList args = (ArrayList) message;
                Number first = (Number) args.get(0);
                Number second = (Number) args.get(1);

                try {
                    Long id;
                    if (first == null) {
                        id = null;
                    } else {
                        id = first.longValue();
                    }

                    Long rotation;
                    if (second == null) {
                        rotation = null;
                    } else {
                        rotation = second.longValue();
                    }

                    CameraInstance instance = (CameraInstance) ((Holder) owner.c).find(id);
                    Objects.requireNonNull(instance);
                    // intValue on a null rotation throws NullPointerException, which becomes an
                    // error reply; an unsupported value skips start but still replies with a
                    // single null.
                    if (instance.isSupported(rotation.intValue())) {
                        instance.start();
                    }

                    result.add(0, null);
                } catch (Throwable e) {
                    result = errors.ErrorUtils.toErrorList(e);
                }

                reply.i(result);
                break;
            }
            default: {
                result = new ArrayList();

                try {
                    SurfaceProducer producer = (SurfaceProducer) owner.e;
                    if (producer == null) {
                        throw new IllegalStateException("surfaceProducerHandlesCropAndRotation() cannot be called if the flutterSurfaceProducer for the camera preview has not yet been initialized.");
                    }

                    // Same guard as branch 2; the boolean reported by the producer is the reply's
                    // only element.
                    result.add(0, producer.handlesCropAndRotation());
                } catch (Throwable e) {
                    result = errors.ErrorUtils.toErrorList(e);
                }

                reply.i(result);
            }
        }
    }
}

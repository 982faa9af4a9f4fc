/*
 * Serves preview-session messages for a PreviewHost, one kind per instance as chosen by the
 * variant. Branch 0 passes two ids and a surface list to configure; the default branch maps an
 * optional template index through an ordinal table and returns the host's setTemplate result. Both
 * reply with a one-element list, or with the error list built from any Throwable raised inside
 * their try block.
 */
package plugin.bridge;

import com.google.android.gms.internal.measurement.R1_2;

import enums.Strings;

import java.util.ArrayList;
import java.util.List;

public final class PreviewSessionHandler implements channel.MessageHandler {
    // Selects which message this handler serves.
    public final int variant;
    public final PreviewHost host;

    public PreviewSessionHandler(PreviewHost host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    @Override
    public final void handle(Object message, R1_2 reply) {
        Object target = this.host;
        ArrayList result;
        switch (this.variant) {
            case 0: {
                result = new ArrayList();
                ArrayList args = (ArrayList) message;
                Number first = (Number) args.get(0);
                List surfaces = (List) args.get(1);
                // The third entry is the second id, so configure receives its arguments in a
                // different order from the message: first id, second id, then the surfaces.
                Number second = (Number) args.get(2);

                try {
                    Long firstValue;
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

                    ((PreviewHost) target).configure(firstValue, secondValue, surfaces);
                    // configure returns nothing, so success is a list holding one null.
                    result.add(0, null);
                } catch (Throwable e) {
                    result = errors.ErrorUtils.toErrorList(e);
                }

                reply.i(result);
                break;
            }
            default: {
                result = new ArrayList();
                ArrayList args = (ArrayList) message;
                Number number = (Number) args.get(0);
                Object rawTemplate = args.get(1);
                int template;
                // A missing template becomes 0; otherwise the Integer is used as an index into the
                // table from Strings.toOrdinal(6), and the value found there is what setTemplate
                // receives.
                if (rawTemplate == null) {
                    template = 0;
                } else {
                    template = Strings.toOrdinal(6)[((Integer) args.get(1)).intValue()];
                }

                try {
                    Long id;
                    if (number == null) {
                        id = null;
                    } else {
                        id = number.longValue();
                    }

                    // The host's return value is the reply's only element.
                    result.add(0, ((PreviewHost) target).setTemplate(id, template));
                } catch (Throwable e) {
                    result = errors.ErrorUtils.toErrorList(e);
                }

                reply.i(result);
            }
        }
    }
}

package plugin.bridge;

import java.util.List;
import java.util.Objects;

/** Keeps the preview sessions Dart configures in the instance registry. */
public class PreviewHost {
    public final Holder holder;

    public PreviewHost(Holder holder) {
        this.holder = holder;
    }

    /** A capture session: its type, its surfaces' ids and its request template (1 = preview). */
    static final class Session {
        final Long type;
        final List surfaces;
        /**
         * A new session has template 1 until setTemplate changes it.
         */
        int template = 1;

        Session(Long type, List surfaces) {
            this.type = type;
            this.surfaces = surfaces;
        }
    }

    public void configure(Long id, Long type, List surfaces) {
        holder.attach(id, new Session(type, surfaces));
    }

    /** Sets the session's template and replies the one it had. */
    public Object setTemplate(Long id, int template) {
        // Throws NullPointerException when no session is registered under id.
        Session session = (Session) Objects.requireNonNull(holder.find(id));
        // Widened to long, so the reply boxes as a Long; a template of 1 returns 1L.
        long previous = session.template;
        session.template = template;
        return previous;
    }
}

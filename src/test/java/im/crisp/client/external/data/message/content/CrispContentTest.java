/*
 * Round-trips each message content type through toJSON and Content.fromJSON, keyed by class name.
 * Each check confirms that an expected fragment appears in the JSON and that the fields read back
 * match what was set. It covers animation, audio, carousel, field and picker content.
 */
package im.crisp.client.external.data.message.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CrispContentTest {

    /**
     * Fails with the JSON as the message if the fragment is missing. Otherwise it rebuilds the
     * object from the runtime class name, so the cast matches the input's type.
     */
    private static <T extends Content> T roundTrip(T content, String expectedJsonPart) {
        String json = content.toJSON();
        assertTrue(json, json.contains(expectedJsonPart));
        @SuppressWarnings("unchecked")
        T back = (T) Content.fromJSON(content.getClass().getName(), json);
        return back;
    }

    @Test
    public void animationAndAudioReadBack() {
        // The gif factory fills in the type as "image/gif".
        AnimationContent gif = roundTrip(AnimationContent.gif("https://x/a.gif"), "\"type\":\"image/gif\"");
        assertEquals("image/gif", gif.getType());
        assertEquals("https://x/a.gif", gif.getUrl());
        AudioContent audio = roundTrip(new AudioContent("https://x/a.mp3", "audio/mpeg", 12), "\"duration\":12");
        assertEquals(12, audio.getDuration());
        assertEquals("audio/mpeg", audio.getType());
    }

    @Test
    public void carouselAndFieldReadBack() {
        CarouselContent.Target target = new CarouselContent.Target.Builder("Shoes", "Red", Collections.singletonList(
                new CarouselContent.Target.Action("Buy", "https://x/buy"))).setImage("https://x/i.png").build();
        // The same target is added twice, and both copies come back; index 1 is read.
        CarouselContent carousel = roundTrip(new CarouselContent("Pick", Arrays.asList(target, target)), "\"targets\":[");
        assertEquals(2, carousel.getTargets().size());
        CarouselContent.Target t = carousel.getTargets().get(1);
        assertEquals("Red", t.getDescription());
        assertEquals("https://x/i.png", t.getImage());
        assertEquals("https://x/buy", t.getActions().get(0).getUrl());

        // The value is null until set, and a value set afterwards survives a further round trip.
        FieldContent field = roundTrip(new FieldContent.Builder("email", "Email", "To reply").setRequired(true).build(), "\"explain\":\"To reply\"");
        assertTrue(field.isRequired());
        assertNull(field.getValue());
        field.setValue("a@b.c");
        assertEquals("a@b.c", roundTrip(field, "\"value\"").getValue());
    }

    @Test
    public void pickerReadsBackActionsAndEmptyIconAsNull() {
        // An empty icon reads back as null, and a FRAME action appears in the JSON as "frame".
        PickerContent.Choice frame = new PickerContent.Choice.Builder("f", "Frame").setIcon("")
                .setAction(new PickerContent.Choice.Action(PickerContent.Choice.Action.Type.FRAME, "https://x/f")).build();
        PickerContent.Choice link = new PickerContent.Choice.Builder("l", "Link").setSelected(true).setIcon("https://x/i")
                .setAction(new PickerContent.Choice.Action(PickerContent.Choice.Action.Type.LINK, "https://x/l")).build();
        PickerContent picker = roundTrip(new PickerContent.Builder("p", "Choose", Arrays.asList(frame, link)).build(), "\"type\":\"frame\"");
        PickerContent.Choice f = picker.getChoices().get(0), l = picker.getChoices().get(1);
        assertNull(f.getIcon());
        assertEquals(PickerContent.Choice.Action.Type.FRAME, f.getAction().getType());
        assertEquals(PickerContent.Choice.Action.Type.LINK, l.getAction().getType());
        assertTrue(l.isSelected());
        assertEquals("https://x/i", l.getIcon());
        // A class name that is not a content type gives null.
        assertNull(Content.fromJSON("java.lang.Object", "{}"));
    }

}

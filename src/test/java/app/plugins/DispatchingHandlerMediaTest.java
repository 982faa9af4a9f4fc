/*
 * Tests DispatchingHandler's media helpers under Robolectric: parsing WebVTT samples held in
 * MP4-style boxes, a single-event subtitle, decoding a JSON response body, and resizing images.
 * Test data is built in place. box writes a 4-byte big-endian size followed by the type and body,
 * and images are compressed to files in the app's files directory and read back for their bounds
 * and first byte.
 */
package app.plugins;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import org.robolectric.RuntimeEnvironment;
import com.google.gson.Gson;
import java.io.*;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class DispatchingHandlerMediaTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Joins byte arrays in order; with no parts it returns an empty array.
     */
    static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p, 0, p.length);
        return out.toByteArray();
    }

    static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        // The size counts the 8 header bytes too: a 5-byte body gives 8 + 5 = 13, written as 00 00
        // 00 0D.
        return cat(ByteBuffer.allocate(4).putInt(8 + body.length).array(), text(type), body);
    }

    static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void parseWebvttSamples() {
        // A cue box holding a settings box and a payload box; the test expects tags and &amp;
        // decoded and the outer spaces gone.
        byte[] cue1 = box("vttc", box("sttg", text("line:10% align:start")), box("payl", text(" <b>Hi</b> &amp; bye ")));
        // Three padding bytes come first. The vtte box must be skipped, and a cue box holding only
        // an id must yield a cue with empty text.
        byte[] data = cat(new byte[3], cue1, box("vtte", text("skip")), box("vttc", box("iden", text("id"))));
        List<Object> out = new ArrayList<>();
        DispatchingHandler h = new DispatchingHandler(29);
        // Offset 3 skips the padding, and a length of data.length - 3 ends the range at the
        // array's end.
        h.parseWebvttSamples(data, 3, data.length - 3, null, out::add);
        List cues = ((subtitles.TimedCues) out.get(0)).cues;
        assertEquals(2, cues.size());
        cue.Cue first = (cue.Cue) cues.get(0);
        assertEquals("Hi & bye", first.text.toString());
        // line:10% becomes 0.1.
        assertEquals(0.1f, first.line, 1e-6);
        assertEquals("start", first.align);
        assertEquals("", ((cue.Cue) cues.get(1)).text.toString());
        try {
            // Six bytes can't hold the 8-byte size and type header, so parsing throws.
            h.parseWebvttSamples(new byte[6], 0, 6, null, out::add);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Incomplete Mp4Webvtt Top Level box header found.", e.getMessage());
        }
    }

    @Test
    public void singleEventSubtitle() {
        List cues = Arrays.asList("cue");
        DispatchingHandler h = new DispatchingHandler(cues, 30);
        // Time -1 is before the only event, so the next index is 0; from time 0 on there is none,
        // so the result is -1.
        assertEquals(0, h.getNextEventIndex(-1));
        assertEquals(-1, h.getNextEventIndex(0));
        assertEquals(0L, h.getEventTime(0));
        assertThrows(IllegalArgumentException.class, () -> h.getEventTime(1));
        // From time 0 on, the same cue list comes back; before that, an empty list.
        assertSame(cues, h.getListOrEmpty(5));
        assertTrue(h.getListOrEmpty(-1).isEmpty());
        assertEquals(1, h.getType());
    }

    /**
     * Set by the body's close, so the test can check that decodeJson closes the body even when
     * parsing fails.
     */
    static boolean[] closed = {false};

    static http.HttpBody body(String json) {
        // The JSON is encoded as UTF-8, matching the declared charset, so é survives decoding.
        buffers.BufferedInput in = new buffers.BufferedInput(new ByteArrayInputStream(text(json)));
        return new http.HttpBody() {
            public http.ContentType contentType() { return new http.ContentType("application/json; charset=utf-8"); }
            public buffers.BufferedInput source() { return in; }
            public void close() { closed[0] = true; }
        };
    }

    @Test
    public void decodeJson() {
        DispatchingHandler h = new DispatchingHandler(new adapters.JsonContext(), new adapters.ValueAdapter(new Gson().getAdapter(Object.class)));
        assertEquals(Collections.singletonMap("a", "é"), h.decodeJson(body("{\"a\":\"é\"}")));
        assertTrue(closed[0]);
        closed[0] = false;
        // Both trailing content after a complete value and an unquoted key must throw
        // JsonFormatException.
        assertThrows(adapters.JsonFormatException.class, () -> h.decodeJson(body("1 2")));
        assertThrows(adapters.JsonFormatException.class, () -> h.decodeJson(body("{a:1}")));
        assertTrue(closed[0]);
    }

    File save(Bitmap b, String name) throws IOException {
        File f = new File(ctx.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void resizeImage() throws IOException {
        // Scaled images are written to the cache directory of this holder's Context.
        DispatchingHandler h = new DispatchingHandler(new activity.CacheHolder(ctx), null);
        String path = save(Bitmap.createBitmap(400, 300, Bitmap.Config.RGB_565), "pic.jpg").getPath();
        // Limits of width 100 and height 1000 keep the 4:3 ratio, so 400×300 becomes 100×75.
        String scaled = h.resizeImage(path, 100.0, 1000.0, 80);
        // The output file is named "scaled_" plus the source file's name.
        assertEquals(new File(ctx.getCacheDir(), "scaled_pic.jpg").getPath(), scaled);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(scaled, o);
        assertEquals(100, o.outWidth);
        assertEquals(75, o.outHeight);
        assertEquals(-1, Files.readAllBytes(Paths.get(scaled))[0]); // 0xFF: JPEG
        // With alpha, PNG (0x89); at its own size the bitmap keeps its alpha under Robolectric.
        File png = h.saveScaledBitmap(Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888), 30.0, 60.0, 80, "a.png");
        assertEquals(new File(ctx.getCacheDir(), "scaled_a.png"), png);
        assertEquals(-119, Files.readAllBytes(png.toPath())[0]);
        // With no target size, the original path comes back unchanged.
        assertEquals(path, h.resizeImage(path, null, null, 100));
        File junk = new File(ctx.getFilesDir(), "junk.jpg");
        new FileOutputStream(junk).close();
        // With invalid image data disallowed, the empty file can't be decoded, so resizeImage
        // returns the input path.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        assertEquals(junk.getPath(), h.resizeImage(junk.getPath(), 10.0, 10.0, 50));
    }
}

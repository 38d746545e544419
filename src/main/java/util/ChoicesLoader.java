/*
 * Static helpers for reading raw resources and streams into text, turning stored text into
 * numbers, word lists and millisecond timestamps, finding the next free id of a model, looking up
 * string resources by name, and deleting a directory tree. load and parse both go through the
 * private read, so raw resources and exported files are decoded as UTF-8 in the same way. Input
 * and parse failures come back as unchecked IllegalStateException or IllegalArgumentException. The
 * exception is parse, which declares JSONException and IOException.
 */
package util;

import android.app.Activity;

import androidx.annotation.RawRes;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import search.RealmQueries;

/**
 * Small helpers for choices data, word lists, ids, dates, labels and files.
 */
public class ChoicesLoader {

    /**
     * The whole raw resource as text.
     */
    public static String load(@RawRes int rawId, Activity activity) {
        // try-with-resources closes the resource stream whether read returns or throws, and the
        // checked IOException is wrapped so callers need no throws clause.
        try (InputStream stream = activity.getResources().openRawResource(rawId)) {
            return read(stream);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The number in text, or null when it holds none. " 2" gives 2.
     */
    public static Integer toInteger(String text) {
        try {
            // A null text fails at trim with NullPointerException and an overflowing value such as
            // "99999999999" with NumberFormatException; both give null rather than throwing.
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The comma separated words of a stored list, trimmed, without empty ones. Null gives none.
     */
    public static ArrayList<String> splitList(String list) {
        ArrayList<String> words = new ArrayList<>();
        if (list != null) {
            // Trimming happens after splitting, so "a, ,b," gives [a, b]: the blank middle piece
            // and the empty piece are dropped.
            for (String word : list.split(",")) {
                if (!word.trim().isEmpty()) {
                    words.add(word.trim());
                }
            }
        }
        return words;
    }

    /**
     * One more than the highest stored id of the model, or 1 for the first.
     */
    public static long nextId(Realm realm, Class<?> cls) {
        RealmQuery<?> query = RealmQueries.query(realm, realm, cls);
        // The class is only known at run time, so the id is read through reflection on a public
        // field named "id". With a highest stored id of 41 the result is 42, and an empty table
        // gives 1. A class without a public id field ends in IllegalArgumentException.
        query.sort("id", 2);
        Object last = query.findFirst();
        try {
            return last == null ? 1 : ((Number) cls.getField("id").get(last)).longValue() + 1;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The searches array of an exported file: {'searches': [...]}.
     */
    public static JSONArray parse(InputStream stream) throws JSONException, IOException {
        return new JSONObject(read(stream)).getJSONArray("searches");
    }

    /**
     * Milliseconds of a timestamp given in seconds ("1614939753") or as an ISO 8601 date
     * ("2021-03-05T10:22:33+01:00").
     */
    public static long parseTimestamp(String timestamp) {
        // Only plain digit strings count as seconds, so "12" gives 12000. A signed value such as
        // "-5" falls through to the date parser and throws. A null timestamp fails at matches.
        if (timestamp.matches("\\d+")) {
            return Long.parseLong(timestamp) * 1000;
        }
        try {
            // XXX accepts both "Z" and a "+01:00" style offset. A fixed Locale.US keeps digit
            // parsing independent of the device locale.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(timestamp).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The string resource called name. An unknown name throws.
     */
    public static String getLabel(String name, Activity activity) {
        // getIdentifier returns 0 when no string resource has that name, which is why 0 is the
        // signal for the exception.
        int id = activity.getResources().getIdentifier(name, "string", activity.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("No label " + name);
        }
        return activity.getString(id);
    }

    public static void deleteRecursive(File file) {
        // listFiles returns null for a plain file, so recursion stops there. Children are removed
        // before their directory, since a directory has to be empty before delete can remove it.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    private static String read(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The loop ends once read reports end of stream with -1. Only the n bytes actually filled
        // are copied from the shared buffer.
        for (int n; (n = stream.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

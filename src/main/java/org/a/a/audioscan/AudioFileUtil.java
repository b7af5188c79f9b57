/*
 * Maps file names to audio types by substring matching. getMimeType builds an "audio/..." MIME
 * string from the text after the last dot. isAudioFileName tells whether a name holds any known
 * audio token. The scanner uses isAudioFileName to pick files, and the media store helper uses
 * getMimeType to fill new records.
 */
package org.a.a.audioscan;

import java.io.File;

public class AudioFileUtil {
    public static String getMimeType(File file) {
        String str = "*";
        String path = file.getAbsolutePath();
        int i = path.lastIndexOf(".");
        if (i != -1) {
            str = path.substring(i).toLowerCase();
            // The tokens are tested in this order and the first one found wins.
            if (str.contains("mp3")) {
                str = "mp3";
            } else if (str.contains("acc")) {
                str = "acc";
            } else if (str.contains("aac")) {
                str = "aac";
            } else if (str.contains("ogg")) {
                str = "ogg";
            } else if (str.contains("m4a")) {
                str = "m4a";
            } else if (str.contains("flac")) {
                str = "flac";
            } else if (str.contains("ape")) {
                str = "ape";
            } else if (str.contains("wma")) {
                str = "wma";
            } else if (str.contains("mpeg")) {
                str = "mpeg";
            } else if (str.contains("mp4")) {
                str = "mp4";
            } else if (str.contains("wav")) {
                str = "wav";
            } else if (str.contains("monkeys")) {
                str = "monkeys";
            }
        }
        return "audio/" + str;
    }

    public static boolean isAudioFileName(String name) {
        if (name != null) {
            name = name.toLowerCase();
            if ((name.contains("aac")) || (name.contains("m4a")) || (name.contains("mp3")) || (name.contains("flac"))
                    || (name.contains("ape")) || (name.contains("wma")) || (name.contains("mpeg"))
                    || (name.contains("mp4")) || (name.contains("ogg")) || (name.contains("wav"))
                    || (name.contains("monkeys")))
                return true;
        }
        return false;
    }
}

/*
 * Stand-in for the SwiftPass payment SDK's XmlUtils: parses a flat XML document (such as
 * <xml><token_id>..</token_id><sign>..</sign></xml>) into a map of element name to text.
 */
package com.switfpass.pay.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class XmlUtils {
    public static Map<String, String> parse(String xml) {
        Map<String, String> map = new HashMap<>();
        if (xml == null) {
            return map;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getName();
                } else if (event == XmlPullParser.TEXT && name != null && parser.getDepth() > 1) {
                    map.put(name, parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    name = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}

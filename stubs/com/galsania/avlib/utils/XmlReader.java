/*
 * Stand-in for the galsania media SDK's XML reader (com.galsania.avlib.utils, not served): walks an XML text with
 * the platform's XmlPullParser.
 */
package com.galsania.avlib.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

public class XmlReader {
    final XmlPullParser parser = Xml.newPullParser();

    public void setXML(String xml) throws XmlPullParserException {
        parser.setInput(new StringReader(xml));
    }

    public int getEventType() throws XmlPullParserException {
        return parser.getEventType();
    }

    public String getName() {
        return parser.getName();
    }

    public String getNextText() throws XmlPullParserException, IOException {
        return parser.nextText();
    }

    public int getNextEvent() throws XmlPullParserException, IOException {
        return parser.next();
    }
}

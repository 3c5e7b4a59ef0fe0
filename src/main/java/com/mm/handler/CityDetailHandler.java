/*
 * Builds a list of CityDetail entries from a SAX stream. It uses the same clear-on-start,
 * append-on-characters buffer as the other handlers, filling the url of the entry in progress and
 * adding that entry to images when its closing element ends.
 */
package com.mm.handler;

import com.mm.bean.CityDetail;

import java.io.CharArrayWriter;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CityDetailHandler extends DefaultHandler{
	CharArrayWriter content = new CharArrayWriter();
        CityDetail city= new CityDetail();
        public ArrayList<CityDetail>images=new ArrayList<>();
         
        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
                super.characters(ch, start, length);
                content.write(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
                super.endElement(uri, localName, qName);
            // Setting url adds nothing by itself. If two url elements end before the closing
            // element, only the second value is kept.
            if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
                    city.url = content.toString();
            }
            else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
                    // The entry is replaced after the add, so every list item is a separate
                    // object.
                    images.add(city);
                    city = new CityDetail();
            }
          
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                super.startElement(uri, localName, qName, attributes);
                content.reset();
        }
}

/*
 * Builds a list of CityBean records from a SAX stream. Each start tag clears the buffer and
 * characters fills it. Each end tag either copies the buffer into one field of the bean in
 * progress or, on the record's closing element, adds that bean to Cities and starts a new one.
 */
package com.mm.handler;

import com.mm.bean.CityBean;

import java.io.CharArrayWriter;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CitiesHandler extends DefaultHandler {

        CharArrayWriter content = new CharArrayWriter();
        /**
         * The record being filled. It is replaced right after each add, so beans already in Cities
         * are not changed by later elements.
         */
        CityBean city= new CityBean();
        /**
         * Public and read directly once parsing ends. It grows by one per record-closing element,
         * so a stream with three such elements leaves three beans here.
         */
        public ArrayList<CityBean>Cities=new ArrayList<>();

        
        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
                super.characters(ch, start, length);
                content.write(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
                super.endElement(uri, localName, qName);
                // The else-if chain acts on at most one branch per end tag: the first name that
                // matches wins.
                if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
                    city.id = content.toString();
            }
            else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
                    city.name = content.toString();
            }
            else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
                    city.lat = content.toString();
            }
            else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
                    city.longi = content.toString();
            }
            else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
                    city.image = content.toString();
            }
            else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
                    city.country= content.toString();
            }
            else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
                    // Fields set after the last record-closing element stay in a bean that is
                    // never added, so they never reach Cities.
                    Cities.add(city);
                    city = new CityBean();
            }
          
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                super.startElement(uri, localName, qName, attributes);
                content.reset();
        }
}

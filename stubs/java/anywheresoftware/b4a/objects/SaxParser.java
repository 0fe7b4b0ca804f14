// Stand-in for the B4A XmlSax library (no registry serves it), written from its callers: only the attributes
// of an element, as handed to a parser's StartElement event, are used.
package anywheresoftware.b4a.objects;

import org.xml.sax.Attributes;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SaxParser {
    /** The attributes of an element. */
    public static class AttributesWrapper extends AbsObjectWrapper<Attributes> {
        /** The value of the attribute with this namespace and local name, or "" if there is none. */
        public String GetValue2(String Uri, String Name) {
            String v = getObject().getValue(Uri, Name);
            return v == null ? "" : v;
        }
    }
}

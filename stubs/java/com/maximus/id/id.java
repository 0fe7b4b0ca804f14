// Stand-in for the com.maximus "id" dialogs library: a synchronous list dialog (see ModalDialog).
package com.maximus.id;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.ModalDialog;
import anywheresoftware.b4a.objects.collections.List;

public class id {
    /** Shows the items as a list; returns the index tapped, or DialogResponse.CANCEL (-3) when closed. */
    public static int InputList1(List items, String title, BA ba) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = String.valueOf(items.Get(i));
        return ModalDialog.show(ba, title, null, null, "", "", "", null, texts);
    }
}

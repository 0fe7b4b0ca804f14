package com.dalvono.Stash2Go;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/*
 * Builds the slide menu items, choosing the entries shown depending on whether
 * the network is connected.
 */
public class attributehelper extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 
public ActivityWrapper _myactivity = null;
public Map _resourcestrings = null;
public String  _initializeslidemenu(com.dalvono.Stash2Go.slidemenu _sm) throws Exception{
// Loads the localized strings before any label is read; every item below looks up its text in this
// map.
_initializeresourcestrings();
_sm._initialize(ba,_myactivity,this,"SlideMenu",Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (240)));
// The localized text serves as both the label and the value passed back for the item.
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Projects"))),"projects.png",_resourcestrings.Get((Object)("Projects")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Queue"))),"queue.png",_resourcestrings.Get((Object)("Queue")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Stash"))),"stash.png",_resourcestrings.Get((Object)("Stash")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("NeedlesHooks"))),"tools.png",_resourcestrings.Get((Object)("NeedlesHooks")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Favorites"))),"favorites.png",_resourcestrings.Get((Object)("Favorites")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Library"))),"library.png",_resourcestrings.Get((Object)("Library")));
// Online-only entries
if (main._networkconnected) { 
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Friends"))),"friends.png",_resourcestrings.Get((Object)("Friends")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Friend_Updates"))),"rss.png",_resourcestrings.Get((Object)("FriendUpdates")));
// With zero messages the label stays plain; otherwise the count is appended, e.g. 3 gives "Forum
// (3)". The passed-back value never carries the count.
if (main._messagecountforum==0) { 
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Forum"))),"forums.png",_resourcestrings.Get((Object)("Forum")));
 }else {
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Forum")))+" ("+BA.NumberToString(main._messagecountforum)+")","forums.png",_resourcestrings.Get((Object)("Forum")));
 };
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Yarn_Search"))),"yarns.png",_resourcestrings.Get((Object)("Yarn_Search")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Pattern_Search"))),"patterns.png",_resourcestrings.Get((Object)("Pattern_Search")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Project_Search"))),"projects.png",_resourcestrings.Get((Object)("Project_Search")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Shop_Search"))),"lys.png",_resourcestrings.Get((Object)("Shop_Search")));
_sm._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SavedSearches"))),"save.png",_resourcestrings.Get((Object)("SavedSearches")));
 };
return "";
}
}

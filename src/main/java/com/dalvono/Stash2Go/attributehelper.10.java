package com.dalvono.Stash2Go;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Builds the slide submenu for each screen from the connection state, the ownership state and the
 * data that screen has loaded. Entry labels come from _resourcestrings or _gettranslatedstring.
 */
public class attributehelper extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public ActivityWrapper _myactivity = null;
public Map _resourcestrings = null;
// Fills the slide submenu with the menu items that belong to the screen named by _item.
public String  _initializeslidesubmenu(slidesubmenu _submenu,String _item) throws Exception{
// _resourcestrings is read by nearly every case below, so it is filled before any entry is added.
_initializeresourcestrings();
// The submenu is initialized on every call with the "SlideSubmenu" event prefix. Both sizes go
// through DipToCurrent, so they scale with screen density.
_submenu._initialize(ba,_myactivity,this,"SlideSubmenu",Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (260)));
// The case numbers follow the position of each name in this list, so inserting or reordering a
// name shifts every later case. A name not in the list falls to default and leaves the submenu
// empty.
switch (BA.switchObjectToInt(_item,"Main","ShopDetails","FiberDetails","TopicList","AddPhoto","PostList","PatternDetails","StashDetails","ProjectList","PatternSearch","ProjectSearch","YarnSearch","ProjectDetails","StashList","QueueList","NeedleList","LibraryList","FriendDetails","YarnDetails","Post","Forum","QueueDetails")) {
case 0: {
// Entries that need the network are guarded by main._networkconnected. The rest stay available
// offline.
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("OwnProfile"))),"\uf2be","userprofile");
 };
_submenu._additem("Pooling","\uf0d0","pooling");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Row_Counter"))),"\uf1ec","rowcounterXX");
_submenu._additem(_gettranslatedstring("OpenPDF"),"pdf.png","openPDF");
// This block only appears when the network is online. In manual offline mode the only choice is to
// switch back. Otherwise the user can prepare for offline use or switch to it.
if (main._networkonline) {
if (main._manualoffline) {
_submenu._additem(_gettranslatedstring("SwitchToOnline"),"\uf1eb","switchToOnline");
 }else {
_submenu._additem(_gettranslatedstring("PrepareOffline"),"\uf1eb","prepareForOffline");
_submenu._additem(_gettranslatedstring("SwitchOffline"),"\uf1eb","switchToOffline");
 };
 };
_submenu._additem(_gettranslatedstring("ChangeBackground"),"\uf013","changeColorBackground");
// The button colour entry appears only when _getusecolors is false.
if (_getusecolors()==Common.False) {
_submenu._additem(_gettranslatedstring("ChangeButtonColor"),"settings.png","changeColorButton");
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Settings"))),"\uf013","settings");
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Ask_Question"))),"\uf059","question");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Rate_App"))),"\uf087","rateapp");
// Purchase is considered only while ownership is not overridden, and only when connected.
if (constantsmodule._isownershipoverridden(ba)==Common.False) {
if (main._ownershipflag==Common.False) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Purchase"))),"\uf07a","buyfull");
 };
if (_getforceaddisplay()) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Purchase"))),"\uf07a","buyfull");
 };
 };
 };
if (main._networkconnected) {
_submenu._additem(_gettranslatedstring("Reset Cache"),"\uf014","clearcache");
_submenu._additem(_gettranslatedstring("LoginLogout"),"\uf08b","logout");
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Credits"))),"\uf059","showcredits");
break; }
case 1: {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("ShowMap"))),"\uf278","shopmaps");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("CallShop"))),"\uf095","shopcall");
// The Facebook entry needs the loaded shop. Without it, only the map, call and Ravelry entries
// appear.
if (shopdetails._selectedshop.IsInitialized()) {
String _fb = "";
_fb = BA.ObjectToString(shopdetails._selectedshop.Get((Object)("facebook_page")));
// An empty value and the text "null" both mean the shop has no page, and no Facebook entry is
// added.
if (Common.Not(((_fb.equals("") || _fb.equals("null")) == true))) { 
_submenu._additem("Facebook","\uf230","shopfacebook");
 };
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","shopravelry");
break; }
case 2: {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","fiberravelry");
break; }
case 3: {
_submenu._additem(_gettranslatedstring("Create Topic"),"\uf055plus-circle.png","topiclistcreate");
_submenu._additem(_gettranslatedstring("Mark all (!) Read"),"\uf058","topiclistmarkread");
break; }
case 4: {
_submenu._additem(_gettranslatedstring("Take Photo"),"\uf030","photocamera");
_submenu._additem(_gettranslatedstring("Select from Library"),"\uf02d","photolibrary");
_submenu._additem(_gettranslatedstring("Rotate"),"\uf0e2","photorotate");
_submenu._additem(_gettranslatedstring("Toggle Crop"),"\uf125","photocrop");
_submenu._additem(_gettranslatedstring("Upload to Ravelry"),"\uf093","photoupload");
break; }
case 5: {
_loginfo("create menu for post list");
_submenu._additem(_gettranslatedstring("Scroll Up"),"\uf102","postlistup");
_submenu._additem(_gettranslatedstring("Scroll Down"),"\uf103","postlistdown");
_submenu._additem(_gettranslatedstring("Create Post"),"\uf055","postlistcreate");
_submenu._additem(_gettranslatedstring("Mark Read"),"\uf058","postlistmarkread");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","postlistreload");
break; }
case 6: {
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","patterndetreload");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Add_as_Favorite"))),"favorites.png","patternfavorite");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Start_Project"))),"plus-circle.png","patternstartproject");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Queue_Pattern"))),"plus-circle.png","patternqueue");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Projects"))),"projects.png","patternprojects");
 };
// Show Details is added before the loaded check, so it is present even when the pattern is not
// loaded yet.
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Details"))),"\uf05a","patterndetails");
// the pattern has not been loaded yet
if (!patterndetails._thepattern.IsInitialized()) { 
// This returns with only the entries added so far: the online actions and Show Details. Comments,
// the PDF entries and Open in Ravelry are left out until the pattern is loaded.
return "";
 };
boolean _free = false;
// A pattern without a "free" key is treated as not free.
if (patterndetails._thepattern.Get((Object)("free"))!= null) { 
_free = BA.ObjectToBoolean(patterndetails._thepattern.Get((Object)("free")));};
// Comments are offered whenever the pattern is loaded, regardless of connection.
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Comments"))),"comment.png","patterncomments");
boolean _pdf_in_libary = false;
_pdf_in_libary = BA.ObjectToBoolean(patterndetails._thepattern.Get((Object)("pdf_in_library")));
String _downloadable = "";
_downloadable = BA.ObjectToString(patterndetails._thepattern.Get((Object)("downloadable")));
Map _loc = new Map();
// A missing download_location leaves _loc uninitialized, so the branch below logs instead of
// offering any PDF entry.
_loc = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(patterndetails._thepattern.Get((Object)("download_location")))));
if (main._networkconnected) {
// Downloadable counts when it reads either "1" or "true". Any other text, including "null", offers
// no PDF entry.
if (((_downloadable.equals("1") || _downloadable.equals("true")) == true)) { 
if (_loc.IsInitialized()) { 
// Not free and not in the library gives Buy. In the library gives Open PDF with "patternpdf2".
// Free but not in the library gives Open PDF with "patternpdf" plus Add to Library.
if ((_free==Common.False) && (_pdf_in_libary==Common.False)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Buy_Pattern"))),"marketplace.png","patternpdf");
 }else {
if (_pdf_in_libary) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_PDF"))),"pdf.png","patternpdf2");
 }else {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_PDF"))),"pdf.png","patternpdf");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("AddToLibrary"))),"plus-circle.png","patternadd");
 };
 };
 }else {
Common.LogImpl("111010158","nothing defined for download-location",0);
 };
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","patternravelry");
 };
break; }
case 7: {
// the stash entry has not been loaded yet
if (Common.Not(stashdetails._thestash.IsInitialized())) { 
return "";
 };
if (main._networkconnected) {
// only the owner may edit or delete
if ((main._lastuser).equals(main._loggedinuser)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("editstash"))),"edit.png","stashedit");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Add_Photo"))),"photo.png","stashphoto");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("deletestash"))),"\uf014","stashdelete");
 };
Map _yarn = new Map();
_yarn = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(stashdetails._thestash.Get((Object)("yarn")))));
// Show Yarn needs the stash's yarn map, with an id that is neither empty nor the text "null".
if (((_yarn.IsInitialized()) && (_yarn.Get((Object)("id")).equals("") == false) && (_yarn.Get((Object)("id")).equals("null") == false))) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Yarn"))),"yarns.png","stashyarn");
 };
// Comments and Open in Ravelry for stash entries appear only when connected.
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Comments"))),"comment.png","stashcomments");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","stashravelry");
 };
break; }
case 8: {
if (main._networkconnected) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SearchProject"))),"\uf002","projectsearch");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SortProjects"))),"\uf0dc","projectshuffle");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","projectreload");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("CreateEmptyProject"))),"plus-circle.png","projectcreate");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("StartfromPattern"))),"plus-circle.png","projectcreatepattern");
 };
break; }
case 9: {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Help"))),"\uf059","patternhelp");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SearchPatterns"))),"patterns.png","patternsearch");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SortPatterns"))),"\uf0dc","patternshuffle");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterPatterns"))),"\uf0b0","patternfilter");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterYarns"))),"\uf0b0","yarnfilter");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","patternreload");
break; }
case 10: {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Help"))),"\uf059","projecthelp");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SearchProject"))),"projects.png","projectsearch");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","patternreload");
break; }
case 11: {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Help"))),"\uf059","yarnhelp");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SearchYarns"))),"\uf002","yarnsearch");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("SortYarns"))),"\uf0dc","yarnshuffle");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("ScanYarnBarcode"))),"\uf02a","yarnscan");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","yarnreload");
break; }
case 12: {
if (main._networkconnected) {
// only the owner may edit or delete
if ((main._lastuser).equals(main._loggedinuser)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Edit_Project"))),"edit.png","projectedit");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Add_Photo"))),"photo.png","projectphoto");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Delete_Project"))),"\uf056","projectdelete");
 };
_submenu._additem("Facebook","\uf230","projectshare2");
// Only other users' projects can be added as favourites, so the favourite entry and the owner
// entries never appear together.
if ((main._lastuser).equals(main._loggedinuser) == false) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Add_as_Favorite"))),"favorites.png","projectfavorite");
 };
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Pattern"))),"patterns.png","projectpattern");
// The row counter needs ownership but no connection.
if ((main._lastuser).equals(main._loggedinuser)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Row_Counter"))),"\uf1ec","rowcounter");
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Comments"))),"comment.png","projectcomments");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Details"))),"\uf05a","projectdetails");
// Open in Ravelry needs a connection, while Show Pattern, Comments and Details above do not.
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","projectravelry");
 };
break; }
case 13: {
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("stashsearch"))),"\uf002","stashsearch");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("stashsort"))),"\uf0dc","stashshuffle");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","stashreload");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterNone"))),"\uf00d","stashfilteroff");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterHandspun"))),"handspun.png","stashfilterhandspun");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterFiber"))),"fiber.png","stashfilterfiber");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterActive"))),"\uf0b0","stashfilteractive");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterForSale"))),"\uf0b0","stashfiltersale");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterUsedUp"))),"\uf0b0","stashfilterused");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("FilterGone"))),"\uf0b0","stashfiltergone");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("StashNow"))),"plus-circle.png","stashcreate");
 };
break; }
case 14: {
if (main._networkconnected) {
_submenu._additem(_gettranslatedstring("Search Queue"),"\uf002","queuesearch");
_submenu._additem(_gettranslatedstring("Sort Queue"),"\uf0dc","queueshuffle");
_submenu._additem(_gettranslatedstring("Reload"),"\uf0e2","queuereload");
_submenu._additem(_gettranslatedstring("Create Queue"),"plus-circle.png","queuecreate");
 };
break; }
case 15: {
if (main._networkconnected) {
_submenu._additem(_gettranslatedstring("Create Needle Entry"),"plus-circle.png","needlecreate");
 };
break; }
case 16: {
if (main._networkconnected) {
_submenu._additem(_gettranslatedstring("Reload"),"\uf0e2","libraryreload");
 };
// the entry of the current library mode gets the selected filter image
if ((librarylist._currentmode).equals("pattern")) { 
_submenu._additemimage(_gettranslatedstring("Show Single Patterns"),Common.LoadBitmap(File.getDirAssets(),"798-filter-selected.png"),"librarypattern");
 }else {
_submenu._additemimage(_gettranslatedstring("Show Single Patterns"),Common.LoadBitmap(File.getDirAssets(),"798-filter.png"),"librarypattern");
 };
if ((librarylist._currentmode).equals("book")) { 
_submenu._additemimage(_gettranslatedstring("Show Books"),Common.LoadBitmap(File.getDirAssets(),"798-filter-selected.png"),"librarybook");
 }else {
_submenu._additemimage(_gettranslatedstring("Show Books"),Common.LoadBitmap(File.getDirAssets(),"798-filter.png"),"librarybook");
 };
if ((librarylist._currentmode).equals("booklet")) { 
_submenu._additemimage(_gettranslatedstring("Show Booklets"),Common.LoadBitmap(File.getDirAssets(),"798-filter-selected.png"),"librarybooklet");
 }else {
_submenu._additemimage(_gettranslatedstring("Show Booklets"),Common.LoadBitmap(File.getDirAssets(),"798-filter.png"),"librarybooklet");
 };
if ((librarylist._currentmode).equals("magazine")) { 
_submenu._additemimage(_gettranslatedstring("Show Magazines"),Common.LoadBitmap(File.getDirAssets(),"798-filter-selected.png"),"librarymagazine");
 }else {
_submenu._additemimage(_gettranslatedstring("Show Magazines"),Common.LoadBitmap(File.getDirAssets(),"798-filter.png"),"librarymagazine");
 };
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","lbraryravelry");
 };
break; }
case 17: {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Projects"))),"projects.png","Projects");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Queue"))),"queue.png","Queue");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Stash"))),"stash.png","Stash");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("NeedlesHooks"))),"tools.png","Needles");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Favorites"))),"favorites.png","Favorites");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Library"))),"library.png","Library");
// Friend and message actions are offered only on another user's profile.
if ((main._lastuser).equals(main._loggedinuser) == false) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("AddRemove"))),"\uf0c0","AddRemoveFriend");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("sendmessage"))),"regular.png","Send Message");
 };
break; }
case 18: {
if (main._networkconnected) {
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Stash_Yarn"))),"plus-circle.png","yarnstash");
_submenu._additem(_gettranslatedstring("Show Patterns"),"patterns.png","yarnpatterns");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Open_in_Ravelry"))),"ravelry.png","yarnravelry");
 };
break; }
case 19: {
_submenu._additem(_gettranslatedstring("Add Photo"),"photo.png","postphoto");
_submenu._additem(_gettranslatedstring("Add Project Photo"),"projects.png","postproject");
_submenu._additem(_gettranslatedstring("Add Person"),"\uf0c0","postperson");
break; }
case 20: {
_submenu._additem("Stash2Go Forum","forums.png","forumstash2go");
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Select_Board"))),"\uf0ec","forumselect");
// Search Unread appears only while the forum count is above zero.
if (main._messagecountforum>0) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Search_Unread"))),"\uf002","forumsearch");
 };
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Reload"))),"\uf0e2","forumreload");
_submenu._additemimage(BA.ObjectToString(_resourcestrings.Get((Object)("Show_All_Topics"))),Common.LoadBitmap(File.getDirAssets(),"908-target.png"),"forumshowall");
_submenu._additem(_gettranslatedstring("Missing Forums?"),"\uf059","missingforums");
break; }
case 21: {
// the queue entry has not been loaded yet
if (Common.Not(queuedetails._selectedqueue.IsInitialized())) { 
return "";
 };
// Editing a queue entry needs both a connection and ownership.
if (main._networkconnected && (main._lastuser).equals(main._loggedinuser)) { 
_submenu._additem(_gettranslatedstring("Edit Queue"),"edit.png","queueedit");
 };
String _patid = "";
_patid = BA.ObjectToString(queuedetails._selectedqueue.Get((Object)("pattern_id")));
// The pattern entries need a pattern id that is neither empty nor the text "null".
if (((_patid.equals("") == false) && (_patid.equals("null") == false) && _patid!= null)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Show_Pattern"))),"plus-circle.png","queuepattern");
// Show Pattern works offline, but starting a project also needs a connection.
if ((main._networkconnected)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Start_Project"))),"plus-circle.png","queuestartproject");
 };
 };
if ((main._networkconnected)) { 
_submenu._additem(BA.ObjectToString(_resourcestrings.Get((Object)("Delete_Queue"))),"\uf014","queuedelete");
 };
break; }
default:
break;
}
;
// Every path returns an empty string. The submenu itself is the result of this method.
return "";
}
}

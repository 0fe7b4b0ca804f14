{"views": [
  {"name": "mapfragment1", "type": "CustomView", "left": 0, "top": 0, "width": 320, "height": 172, "class": "anywheresoftware.b4a.objects.MapFragmentWrapper"},
  {"name": "tabdetails", "type": "Button", "left": 0, "top": 172, "width": 160, "height": 40, "text": "Details", "textSize": 14},
  {"name": "tabnotes", "type": "Button", "left": 160, "top": 172, "width": 160, "height": 40, "text": "Notes", "textSize": 14},
  {"name": "webview1", "type": "WebView", "left": 0, "top": 212, "width": 320, "height": 218}
]}

{"views": [
  {"name": "mapfragment1", "type": "CustomView", "left": 0, "top": 215, "width": 320, "height": 167, "class": "anywheresoftware.b4a.objects.MapFragmentWrapper"}
]}

{"views": [
  {"name": "mapfragment1", "type": "CustomView", "left": 240, "top": 0, "width": 240, "height": 272, "class": "anywheresoftware.b4a.objects.MapFragmentWrapper"}
]}

{"views": [
  {"name": "togglelabel1", "type": "Label", "left": 0, "top": 0, "width": 260, "height": 40, "text": "", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "togglebutton1", "type": "ToggleButton", "left": 260, "top": 0, "width": 60, "height": 40},
  {"name": "listview1", "type": "ListView", "left": 0, "top": 40, "width": 320, "height": 175},
  {"name": "scrollview1", "type": "ScrollView", "left": 0, "top": 215, "width": 320, "height": 215}
]}

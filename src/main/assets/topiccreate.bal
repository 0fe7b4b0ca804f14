{"views": [
  {"name": "subjectlabel", "type": "Label", "left": 0, "top": 0, "width": 320, "height": 40, "text": "", "textColor": "#FF212121", "textSize": 16, "gravity": "LEFT|CENTER_VERTICAL", "color": "#FFF5F5F5"},
  {"name": "tolabel", "type": "Label", "left": 0, "top": 40, "width": 192, "height": 40, "text": "", "textColor": "#FF212121", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL", "color": "#FFF5F5F5"},
  {"name": "sendbutton", "type": "Button", "left": 192, "top": 40, "width": 128, "height": 40, "text": "post now", "textSize": 14},
  {"name": "contentedit", "type": "EditText", "left": 0, "top": 80, "width": 320, "height": 350, "text": "", "hint": "", "textColor": "#FF212121", "textSize": 14, "gravity": "LEFT|TOP", "color": "#FFFFFFFF"}
]}

{"views": [
  {"name": "subjectlabel", "type": "EditText", "left": 5, "top": 0, "width": 315, "height": 40, "text": "", "hint": "", "textColor": "#FF212121", "textSize": 16, "gravity": "LEFT|CENTER_VERTICAL", "color": "#FFF5F5F5"},
  {"name": "tolabel", "type": "Label", "left": 5, "top": 40, "width": 187, "height": 40, "text": "", "textColor": "#FF212121", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL", "color": "#FFF5F5F5"},
  {"name": "sendbutton", "type": "Button", "left": 192, "top": 40, "width": 128, "height": 40, "text": "send", "textSize": 14},
  {"name": "contentedit", "type": "EditText", "left": 5, "top": 85, "width": 310, "height": 345, "text": "", "hint": "", "textColor": "#FF212121", "textSize": 14, "gravity": "LEFT|TOP", "color": "#FFFFFFFF"}
]}

{"views": [
  {"name": "subjectlabel", "type": "Label", "left": 0, "top": 0, "width": 320, "height": 40, "text": "", "textColor": "#FF212121", "textSize": 16, "gravity": "LEFT|CENTER_VERTICAL", "color": "#FFF5F5F5"},
  {"name": "imageview1", "type": "Panel", "left": 5, "top": 40, "width": 80, "height": 80, "color": "#FFF5F5F5"},
  {"name": "fromlabel", "type": "Label", "left": 90, "top": 40, "width": 134, "height": 39, "text": "", "textColor": "#FF212121", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "tolabel", "type": "Label", "left": 90, "top": 81, "width": 134, "height": 39, "text": "", "textColor": "#FF212121", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "reply", "type": "Button", "left": 224, "top": 40, "width": 96, "height": 39, "text": "reply", "textSize": 14},
  {"name": "delete", "type": "Button", "left": 224, "top": 81, "width": 96, "height": 39, "text": "delete", "textSize": 14},
  {"name": "contentview", "type": "WebView", "left": 0, "top": 125, "width": 320, "height": 305}
]}

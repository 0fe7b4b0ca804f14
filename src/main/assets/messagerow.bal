{"views": [
  {"name": "imageview1", "type": "Panel", "left": 5, "top": 5, "width": 40, "height": 50, "color": "#FFF5F5F5"},
  {"name": "label1", "type": "Label", "left": 50, "top": 5, "width": 265, "height": 23, "text": "", "textColor": "#FF212121", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "label2", "type": "Label", "left": 50, "top": 32, "width": 265, "height": 23, "text": "", "textColor": "#FF616161", "textSize": 12, "gravity": "LEFT|CENTER_VERTICAL"}
]}

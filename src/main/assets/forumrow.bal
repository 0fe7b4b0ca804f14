{"views": [
  {"name": "imageview1", "type": "ImageView", "left": 0, "top": 0, "width": 100, "height": 60},
  {"name": "label1", "type": "Label", "left": 100, "top": 0, "width": 220, "height": 36, "text": "", "textColor": "#FF212121", "textSize": 16, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "label2", "type": "Label", "left": 100, "top": 36, "width": 220, "height": 24, "text": "", "textColor": "#FF616161", "textSize": 12, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "indicator", "type": "ImageView", "left": 286, "top": 4, "width": 30, "height": 30}
]}

{"views": [
  {"name": "label1", "type": "Label", "left": 2, "top": 2, "width": 316, "height": 34, "text": "", "textColor": "#FF212121", "textSize": 16, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "label2", "type": "Label", "left": 2, "top": 36, "width": 316, "height": 22, "text": "", "textColor": "#FF616161", "textSize": 12, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "indicator", "type": "ImageView", "left": 286, "top": 4, "width": 30, "height": 30}
]}

{"views": [
  {"name": "label1", "type": "Label", "left": 5, "top": 2, "width": 310, "height": 34, "text": "", "textColor": "#FF212121", "textSize": 16, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "label2", "type": "Label", "left": 5, "top": 36, "width": 310, "height": 22, "text": "", "textColor": "#FF616161", "textSize": 12, "gravity": "LEFT|CENTER_VERTICAL"}
]}

{"views": [
  {"name": "label1", "type": "Label", "left": 2, "top": 2, "width": 316, "height": 28, "text": "", "textColor": "#FF212121", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL"}
]}

{"views": [
  {"name": "key", "type": "Label", "left": 5, "top": 0, "width": 97, "height": 40, "text": "", "textColor": "#FF616161", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "value", "type": "Label", "left": 102, "top": 0, "width": 213, "height": 40, "text": "", "textColor": "#FF212121", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL"},
  {"name": "progressbar1", "type": "ProgressBar", "left": 102, "top": 0, "width": 213, "height": 40, "value": 0, "visible": false},
  {"name": "imageview2", "type": "ImageView", "left": 102, "top": 0, "width": 213, "height": 40, "gravity": "CENTER", "visible": false},
  {"name": "line1", "type": "Panel", "left": 5, "top": 39, "width": 310, "height": 1, "color": "#FFBDBDBD"}
]}

{"views": [
  {"name": "civ", "type": "CustomView", "left": 0, "top": 0, "width": 320, "height": 430, "class": "de.donmanfred.CropImageViewWrapper"},
  {"name": "biv", "type": "ImageView", "left": 0, "top": 0, "width": 320, "height": 430},
  {"name": "imageview2", "type": "ImageView", "left": 255, "top": 5, "width": 60, "height": 60, "color": "#FFF5F5F5"},
  {"name": "btnretake", "type": "Button", "left": 0, "top": 310, "width": 160, "height": 60, "text": "Take Photo", "textSize": 14},
  {"name": "btnlibrary", "type": "Button", "left": 160, "top": 310, "width": 160, "height": 60, "text": "Select from Gallery", "textSize": 14},
  {"name": "btnedit", "type": "Button", "left": 0, "top": 370, "width": 160, "height": 60, "text": "Edit", "textSize": 14, "visible": false},
  {"name": "btnupload", "type": "Button", "left": 160, "top": 370, "width": 160, "height": 60, "text": "Upload to Ravelry", "textSize": 14}
]}

{"views": [
  {"name": "imageview1", "type": "ImageView", "left": 2, "top": 2, "width": 96, "height": 96},
  {"name": "imageview4", "type": "ImageView", "left": 64, "top": 6, "width": 30, "height": 40},
  {"name": "touchpanel", "type": "Panel", "left": 0, "top": 0, "width": 100, "height": 100, "color": "#00000000"}
]}

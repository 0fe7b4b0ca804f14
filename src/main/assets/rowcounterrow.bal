{"views": [
  {"name": "panel1", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 130, "color": "#00000000"},
  {"name": "btntrash", "type": "ImageView", "left": 0, "top": 0, "width": 30, "height": 30},
  {"name": "btnsetup", "type": "ImageView", "left": 290, "top": 0, "width": 30, "height": 30},
  {"name": "btntitle", "type": "Button", "left": 30, "top": 0, "width": 260, "height": 52, "text": "", "textSize": 16},
  {"name": "btnminus", "type": "Button", "left": 0, "top": 66, "width": 50, "height": 50, "text": "-", "textSize": 20},
  {"name": "btnnumber", "type": "Button", "left": 50, "top": 52, "width": 220, "height": 78, "text": "0", "textSize": 24},
  {"name": "btnpluspanel", "type": "Panel", "left": 270, "top": 66, "width": 50, "height": 50, "color": "#00000000", "children": [
    {"name": "btnplus", "type": "Button", "left": 0, "top": 0, "width": 50, "height": 50, "text": "+", "textSize": 20}
  ]}
]}

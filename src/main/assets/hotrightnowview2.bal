{"views": [
  {"name": "panel1", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 30, "color": "#FF3C8DCA", "children": [
    {"name": "titlelabel", "type": "Label", "left": 4, "top": 0, "width": 312, "height": 30, "text": "Hot right now", "textColor": "#FFFFFFFF", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL"}
  ]},
  {"name": "panel2", "type": "Panel", "left": 0, "top": 30, "width": 320, "height": 110, "color": "#FFFFFFFF", "children": [
    {"name": "pic1", "type": "ImageView", "left": 0, "top": 0, "width": 64, "height": 80},
    {"name": "l1", "type": "Label", "left": 0, "top": 80, "width": 64, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "pic2", "type": "ImageView", "left": 64, "top": 0, "width": 64, "height": 80},
    {"name": "l2", "type": "Label", "left": 64, "top": 80, "width": 64, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "pic3", "type": "ImageView", "left": 128, "top": 0, "width": 64, "height": 80},
    {"name": "l3", "type": "Label", "left": 128, "top": 80, "width": 64, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "pic4", "type": "ImageView", "left": 192, "top": 0, "width": 64, "height": 80},
    {"name": "l4", "type": "Label", "left": 192, "top": 80, "width": 64, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "pic5", "type": "ImageView", "left": 256, "top": 0, "width": 64, "height": 80},
    {"name": "l5", "type": "Label", "left": 256, "top": 80, "width": 64, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"}
  ]}
]}

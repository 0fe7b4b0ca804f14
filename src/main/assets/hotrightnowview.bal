{"views": [
  {"name": "panel1", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 30, "color": "#FF3C8DCA", "children": [
    {"name": "titlelabel", "type": "Label", "left": 4, "top": 0, "width": 312, "height": 30, "text": "Hot right now", "textColor": "#FFFFFFFF", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL"}
  ]},
  {"name": "panel2", "type": "Panel", "left": 0, "top": 30, "width": 320, "height": 110, "color": "#FFFFFFFF", "children": [
    {"name": "pic1", "type": "ImageView", "left": 0, "top": 0, "width": 45, "height": 80},
    {"name": "l1", "type": "Label", "left": 0, "top": 80, "width": 45, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "pic2", "type": "ImageView", "left": 45, "top": 0, "width": 45, "height": 80},
    {"name": "l2", "type": "Label", "left": 45, "top": 80, "width": 45, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "pic3", "type": "ImageView", "left": 90, "top": 0, "width": 45, "height": 80},
    {"name": "l3", "type": "Label", "left": 90, "top": 80, "width": 45, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "pic4", "type": "ImageView", "left": 135, "top": 0, "width": 45, "height": 80},
    {"name": "l4", "type": "Label", "left": 135, "top": 80, "width": 45, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "pic5", "type": "ImageView", "left": 180, "top": 0, "width": 45, "height": 80},
    {"name": "l5", "type": "Label", "left": 180, "top": 80, "width": 45, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "pic6", "type": "ImageView", "left": 225, "top": 0, "width": 45, "height": 80},
    {"name": "l6", "type": "Label", "left": 225, "top": 80, "width": 45, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "pic7", "type": "ImageView", "left": 270, "top": 0, "width": 45, "height": 80},
    {"name": "l7", "type": "Label", "left": 270, "top": 80, "width": 45, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"}
  ]}
]}

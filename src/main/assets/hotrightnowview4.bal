{"views": [
  {"name": "panel1", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 30, "color": "#FF3C8DCA", "children": [
    {"name": "titlelabel", "type": "Label", "left": 4, "top": 0, "width": 312, "height": 30, "text": "Hot right now", "textColor": "#FFFFFFFF", "textSize": 14, "gravity": "LEFT|CENTER_VERTICAL"}
  ]},
  {"name": "panel2", "type": "Panel", "left": 0, "top": 30, "width": 320, "height": 110, "color": "#FFFFFFFF", "children": [
    {"name": "pic1", "type": "ImageView", "left": 0, "top": 0, "width": 106, "height": 80},
    {"name": "l1", "type": "Label", "left": 0, "top": 80, "width": 106, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "pic2", "type": "ImageView", "left": 106, "top": 0, "width": 106, "height": 80},
    {"name": "l2", "type": "Label", "left": 106, "top": 80, "width": 106, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "pic3", "type": "ImageView", "left": 212, "top": 0, "width": 106, "height": 80},
    {"name": "l3", "type": "Label", "left": 212, "top": 80, "width": 106, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"}
  ]},
  {"name": "panel3", "type": "Panel", "left": 0, "top": 140, "width": 320, "height": 4, "color": "#FF3C8DCA"},
  {"name": "panel4", "type": "Panel", "left": 0, "top": 144, "width": 320, "height": 4, "color": "#FF3C8DCA"}
]}

{"views": [
  {"name": "pcell1", "type": "Panel", "left": 0, "top": 0, "width": 160, "height": 160, "color": "#FFFFFFFF", "children": [
    {"name": "ivcell1", "type": "Panel", "left": 1, "top": 1, "width": 157, "height": 157, "color": "#FFF5F5F5"},
    {"name": "label1", "type": "Label", "left": 2, "top": 128, "width": 156, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 12, "gravity": "CENTER", "color": "#C0FFFFFF"},
    {"name": "panel1", "type": "Panel", "left": 11, "top": 11, "width": 30, "height": 30, "color": "#C0FFFFFF"},
    {"name": "panel2", "type": "Panel", "left": 42, "top": 11, "width": 30, "height": 30, "color": "#C0FFFFFF"},
    {"name": "panel3", "type": "Panel", "left": 73, "top": 11, "width": 30, "height": 30, "color": "#C0FFFFFF"},
    {"name": "imageview1", "type": "ImageView", "left": 11, "top": 11, "width": 30, "height": 30},
    {"name": "imageview2", "type": "ImageView", "left": 42, "top": 11, "width": 30, "height": 30},
    {"name": "imageview3", "type": "ImageView", "left": 73, "top": 11, "width": 30, "height": 30},
    {"name": "label2", "type": "Label", "left": 11, "top": 11, "width": 30, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "label3", "type": "Label", "left": 42, "top": 11, "width": 30, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"},
    {"name": "label4", "type": "Label", "left": 73, "top": 11, "width": 30, "height": 30, "text": "", "textColor": "#FF212121", "textSize": 10, "gravity": "CENTER"}
  ]}
]}

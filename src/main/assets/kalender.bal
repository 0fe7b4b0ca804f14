{"views": [
  {"name": "btnprev", "type": "Button", "left": 0, "top": 0, "width": 60, "height": 50, "text": "<", "textSize": 18},
  {"name": "lblmonth", "type": "Label", "left": 60, "top": 0, "width": 200, "height": 50, "text": "", "textColor": "#FF212121", "textSize": 18, "gravity": "CENTER"},
  {"name": "btnnext", "type": "Button", "left": 260, "top": 0, "width": 60, "height": 50, "text": ">", "textSize": 18},
  {"name": "pnldays", "type": "Panel", "left": 0, "top": 50, "width": 320, "height": 300, "color": "#FFFFFFFF"},
  {"name": "btntoday", "type": "Button", "left": 0, "top": 355, "width": 160, "height": 45, "text": "Today", "textSize": 16},
  {"name": "btncancel", "type": "Button", "left": 160, "top": 355, "width": 160, "height": 45, "text": "Cancel", "textSize": 16}
]}
